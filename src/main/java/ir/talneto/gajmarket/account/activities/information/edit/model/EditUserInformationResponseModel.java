package ir.talneto.gajmarket.account.activities.information.edit.model;

/**
 * Answer of the edit-profile request. Its body is not read: reaching success is the saved signal.
 */
public class EditUserInformationResponseModel {
}
