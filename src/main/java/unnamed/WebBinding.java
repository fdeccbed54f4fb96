/*
 * Inflates activity_web without a parent and keeps direct references to its web view, offline
 * text, back and reload buttons and swipe-refresh layout. A screen calls inflate once, passes
 * getRoot to setContentView, then reaches each view through its field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vksoft.telepromter.video.captions.R;

/** The views of activity_web, looked up once under the inflated root. */
public final class WebBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView offlineView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Each lookup searches only under this root. An id missing from the layout would leave its field
   * null despite the NonNull mark.
   */
  private WebBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.webView = rootView.findViewById(R.id.web_view);
    this.offlineView = rootView.findViewById(R.id.offline_view);
    this.backButton = rootView.findViewById(R.id.back_button);
    this.reloadButton = rootView.findViewById(R.id.reload_button);
    this.swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller adds the root, for example through setContentView.
    View root = inflater.inflate(R.layout.activity_web, null, false);
    // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
    return new WebBinding((LinearLayout) root);
  }
}
