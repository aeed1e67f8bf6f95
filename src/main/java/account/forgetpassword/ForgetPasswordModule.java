/*
 * Declares nothing; the repository factory only checks that an instance exists.
 */
package account.forgetpassword;

public class ForgetPasswordModule {
}
