/*
 * Empty class with no members; PreviewRemoteProvider stores an instance of it.
 */
package app.product.preview.pdf;

public class PreviewModule {
}
