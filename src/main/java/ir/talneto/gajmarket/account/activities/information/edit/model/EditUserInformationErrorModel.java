/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package ir.talneto.gajmarket.account.activities.information.edit.model;

public class EditUserInformationErrorModel {

}
