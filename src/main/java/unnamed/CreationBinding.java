/*
 * Holds the views of the creation layout, found once by id so callers can use them without looking
 * them up again. inflate inflates the layout with no parent, and the private constructor casts the
 * root and fetches each child view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.vksoft.telepromter.video.captions.R;

/**
 * The views of activity_creation.
 */
public final class CreationBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private CreationBinding(@NonNull View root) {
    // A ClassCastException is thrown if the layout's root is not a LinearLayout.
    rootView = (LinearLayout) root;
    toolbar = root.findViewById(R.id.toolbar);
    backButton = root.findViewById(R.id.back_button);
    emptyView = root.findViewById(R.id.empty_view);
    recyclerView = root.findViewById(R.id.recycler_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached to a parent here; the caller must put getRoot() on screen itself, for
    // example with setContentView.
    return new CreationBinding(inflater.inflate(R.layout.activity_creation, null, false));
  }
}
