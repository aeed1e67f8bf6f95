/*
 * Holds a DiscreteScrollView reference and tags itself with Marker. It adds no behaviour of its
 * own.
 */
package app.product.imageviewer;

import app.common.Marker;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ImageViewerScrollBinder implements Marker {

  public final DiscreteScrollView scrollView;

  public ImageViewerScrollBinder(DiscreteScrollView scrollView) {
    this.scrollView = scrollView;
  }
}
