/*
 * Empty class with no members, whose instance ResetPasswordModuleProvider holds.
 */
package app.forgetpassword.resetpassword;

public class ResetPasswordModule {
}
