/*
 * Has no members; ProfileRepositoryProvider stores one but builds its result without it.
 */
package app.profile.view;

public class ProfileModule {
}
