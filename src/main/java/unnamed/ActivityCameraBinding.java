/*
 * Wraps the view tree of the activity_camera layout in one object whose final fields point
 * directly at views inside that tree. Callers either pass a LayoutInflater to inflate, or pass an
 * existing root View to bind. inflate builds the tree, optionally adds it to a parent, and hands
 * its root to bind. bind looks up every required id under that root in a fixed order and throws on
 * the first one it cannot find, so an instance exists only after every lookup has succeeded. Each
 * instance belongs to a single tree; its fields are set once in the constructor and never
 * reassigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.example.telepromter.sript.ScrollingTextView;
import com.example.telepromter.stickerview.StickerView;
import com.example.telepromter.utils.GridLinesLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vksoft.telepromter.video.captions.R;

/**
 * Within this class the constructor is called only from bind. It does no checking of its own and
 * just stores references, so building an instance by hand skips the null checks that bind
 * performs.
 */
public final class ActivityCameraBinding {
  /**
   * This is the same object bind was given, cast to RelativeLayout; every other field was found by
   * id at or beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from R.id.Gline, so the layout id and this field name differ.
   */
  @NonNull
  public final GridLinesLayout gridLines;

  @NonNull
  public final SwitchCompat autoRecordStopSwitch;

  @NonNull
  public final ToggleSwitch backgroundSwitch;

  @NonNull
  public final LinearLayout btnContrast;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnDetect;

  /**
   * Filled from R.id.btn_editInGal.
   */
  @NonNull
  public final LinearLayout btnEditInGallery;

  @NonNull
  public final LinearLayout btnReset;

  @NonNull
  public final LinearLayout btnTransparency;

  @NonNull
  public final CardView cardColor;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final FloatingActionButton fabGallery;

  @NonNull
  public final TextView fontStyleText;

  @NonNull
  public final ToggleSwitch gridSwitch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgCloseSkContrast;

  /**
   * Filled from R.id.img_close_sk_trans.
   */
  @NonNull
  public final ImageView imgCloseSkTransparency;

  @NonNull
  public final ImageView imgContents;

  @NonNull
  public final ImageView imgFlash;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgScript;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgSpeedMinus;

  /**
   * Filled from R.id.imgSpeedPluse.
   */
  @NonNull
  public final ImageView imgSpeedPlus;

  @NonNull
  public final ImageView imgVideo;

  /**
   * Filled from R.id.imgswitch.
   */
  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final LinearLayout lBottomEdit;

  /**
   * Filled from R.id.lBrowse_image, not from an id starting with btn.
   */
  @NonNull
  public final LinearLayout btnWebImage;

  @NonNull
  public final LinearLayout lCameraView;

  /**
   * Filled from R.id.lChoose_gallery.
   */
  @NonNull
  public final LinearLayout btnGallery;

  @NonNull
  public final LinearLayout lHeader;

  @NonNull
  public final LinearLayout lLayoutChooseImage;

  @NonNull
  public final LinearLayout lRecentImage;

  /**
   * Filled from R.id.main.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Filled from R.id.manageScript.
   */
  @NonNull
  public final RelativeLayout manageScriptLayout;

  @NonNull
  public final ToggleSwitch mirrorSwitch;

  /**
   * Filled from R.id.pre_timer.
   */
  @NonNull
  public final ToggleSwitch preTimerSwitch;

  @NonNull
  public final RelativeLayout rSeekbarContrast;

  /**
   * Filled from R.id.rSeekbar_trans.
   */
  @NonNull
  public final RelativeLayout rSeekbarTransparency;

  @NonNull
  public final RelativeLayout relSetting;

  @NonNull
  public final RelativeLayout rlFont;

  @NonNull
  public final RelativeLayout rlTextColor;

  /**
   * Filled from R.id.root, which is a lookup inside the tree; it equals rootView only if the
   * layout's top element itself carries that id.
   */
  @NonNull
  public final RelativeLayout rlSticker;

  @NonNull
  public final SeekBar seekBarTextSize;

  /**
   * Filled from R.id.seekBar_transparancy.
   */
  @NonNull
  public final SeekBar seekBarTransparency;

  @NonNull
  public final SeekBar seekSpeedUp;

  @NonNull
  public final ImageView showPlay;

  @NonNull
  public final SeekBar skImageContrast;

  /**
   * Filled from R.id.sk_image_trans.
   */
  @NonNull
  public final SeekBar skImageTransparency;

  @NonNull
  public final ScrollView slideShowScroll;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final ScrollingTextView textScrolling;

  @NonNull
  public final TextView textViewSpeed;

  @NonNull
  public final TextView txtTime;

  /**
   * Filled from R.id.txtpre_timer.
   */
  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView vFontSize;

  /**
   * Filled from R.id.v_transparancy.
   */
  @NonNull
  public final TextView vTransparency;

  @NonNull
  public final LinearLayout verticalOuterId;

  /**
   * Arguments are positional, and many neighbours share a type (runs of LinearLayout, ImageView
   * and TextView), so a swapped pair still compiles and silently binds the wrong view. Keep this
   * parameter list and the argument list of the call in bind in exactly the same order whenever a
   * view is added or removed.
   */
  public ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull GridLinesLayout Gline, @NonNull LinearLayout Settings,
      @NonNull SwitchCompat autoRecordStopSwitch, @NonNull ToggleSwitch backgroundSwitch,
      @NonNull LinearLayout btnContrast, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnDetect, @NonNull LinearLayout btnEditInGal,
      @NonNull LinearLayout btnReset, @NonNull LinearLayout btnTransparency,
      @NonNull CardView cardColor, @NonNull Chronometer chronometer,
      @NonNull FloatingActionButton fabGallery, @NonNull ImageView fontImage,
      @NonNull RelativeLayout fontbuttons, @NonNull TextView fontstyleTv,
      @NonNull ImageView fontszeMinus, @NonNull ImageView fontszePlus,
      @NonNull ToggleSwitch grid, @NonNull TextView gridHeading, @NonNull TextView hBackground,
      @NonNull TextView hCountdown, @NonNull TextView hFontsize, @NonNull TextView hFontstyle,
      @NonNull TextView hMirror, @NonNull TextView hTextcolor, @NonNull ImageView imgBack,
      @NonNull ImageView imgCamera, @NonNull ImageView imgCloseSkContrast,
      @NonNull ImageView imgCloseSkTrans, @NonNull ImageView imgContents, @NonNull ImageView imgFlash, @NonNull ImageView imgMenu,
      @NonNull ImageView imgScript, @NonNull ImageView imgSetting,
      @NonNull ImageView imgSpeedMinus, @NonNull ImageView imgSpeedPluse,
      @NonNull ImageView imgVideo, @NonNull ImageView imgswitch,
      @NonNull LinearLayout lBottomEdit, @NonNull LinearLayout lBrowseImage,
      @NonNull LinearLayout lCameraView, @NonNull LinearLayout lChooseGallery,
      @NonNull LinearLayout lHeader, @NonNull LinearLayout lHeadersub1,
      @NonNull LinearLayout lHeadersub2, @NonNull LinearLayout lLayoutChooseImage,
      @NonNull LinearLayout lRecentImage, @NonNull RelativeLayout main,
      @NonNull RelativeLayout manageScript, @NonNull ToggleSwitch mirrorSwitch,
      @NonNull ToggleSwitch preTimer, @NonNull RelativeLayout rBottomView,
      @NonNull RelativeLayout rSeekbarContrast, @NonNull RelativeLayout rSeekbarTrans,
      @NonNull RelativeLayout relsetting, @NonNull RelativeLayout rlFont,
      @NonNull RelativeLayout rlTextcolor, @NonNull RelativeLayout rootLayout,
      @NonNull NestedScrollView scroll, @NonNull SeekBar seekBarTextsize,
      @NonNull SeekBar seekBarTransparancy, @NonNull SeekBar seekSpeedUp,
      @NonNull ImageView showPlay, @NonNull SeekBar skImageContrast,
      @NonNull SeekBar skImageTrans, @NonNull ScrollView slideShowScroll,
      @NonNull StickerView stickerView, @NonNull ScrollingTextView textScrolling,
      @NonNull TextView textViewSpeed, @NonNull TextView txtTime,
      @NonNull TextView txtpreTimer, @NonNull TextView vFontsize,
      @NonNull TextView vTransparancy, @NonNull LinearLayout verticalOuterId) {
    this.rootView = rootView;
    // Several assignments here store a parameter named after its layout id into a field with a
    // different name, for example Gline, btnEditInGal, imgSpeedPluse, lBrowseImage and
    // txtpreTimer. These lines are what define that mapping, so renaming a field means changing
    // only its assignment.
    this.gridLines = Gline;
    this.autoRecordStopSwitch = autoRecordStopSwitch;
    this.backgroundSwitch = backgroundSwitch;
    this.btnContrast = btnContrast;
    this.btnDelete = btnDelete;
    this.btnDetect = btnDetect;
    this.btnEditInGallery = btnEditInGal;
    this.btnReset = btnReset;
    this.btnTransparency = btnTransparency;
    this.cardColor = cardColor;
    this.chronometer = chronometer;
    this.fabGallery = fabGallery;
    this.fontStyleText = fontstyleTv;
    this.gridSwitch = grid;
    this.imgBack = imgBack;
    this.imgCamera = imgCamera;
    this.imgCloseSkContrast = imgCloseSkContrast;
    this.imgCloseSkTransparency = imgCloseSkTrans;
    this.imgContents = imgContents;
    this.imgFlash = imgFlash;
    this.imgMenu = imgMenu;
    this.imgScript = imgScript;
    this.imgSetting = imgSetting;
    this.imgSpeedMinus = imgSpeedMinus;
    this.imgSpeedPlus = imgSpeedPluse;
    this.imgVideo = imgVideo;
    this.imgSwitch = imgswitch;
    this.lBottomEdit = lBottomEdit;
    this.btnWebImage = lBrowseImage;
    this.lCameraView = lCameraView;
    this.btnGallery = lChooseGallery;
    this.lHeader = lHeader;
    this.lLayoutChooseImage = lLayoutChooseImage;
    this.lRecentImage = lRecentImage;
    this.mainLayout = main;
    this.manageScriptLayout = manageScript;
    this.mirrorSwitch = mirrorSwitch;
    this.preTimerSwitch = preTimer;
    this.rSeekbarContrast = rSeekbarContrast;
    this.rSeekbarTransparency = rSeekbarTrans;
    this.relSetting = relsetting;
    this.rlFont = rlFont;
    this.rlTextColor = rlTextcolor;
    // rootLayout is the view found under R.id.root and is distinct from the rootView parameter
    // stored first. Swapping the two would point rlSticker at the top of the whole tree.
    this.rlSticker = rootLayout;
    this.seekBarTextSize = seekBarTextsize;
    this.seekBarTransparency = seekBarTransparancy;
    this.seekSpeedUp = seekSpeedUp;
    this.showPlay = showPlay;
    this.skImageContrast = skImageContrast;
    this.skImageTransparency = skImageTrans;
    this.slideShowScroll = slideShowScroll;
    this.stickerView = stickerView;
    this.textScrolling = textScrolling;
    this.textViewSpeed = textViewSpeed;
    this.txtTime = txtTime;
    this.countDownText = txtpreTimer;
    this.vFontSize = vFontsize;
    this.vTransparency = vTransparancy;
    this.verticalOuterId = verticalOuterId;
  }

  /**
   * Returns the object bind received, which is the top of the tree that every field lives in. This
   * is the view to place on screen; inner layouts such as mainLayout are already its descendants.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching. With no parent, LayoutInflater
   * has no ViewGroup from which to build layout params for the root, so those params come from
   * whatever container the caller later adds it to.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from R.layout.activity_camera and binds it. When parent is given, inflation
   * uses it to produce layout params for the root; actually adding the root to parent is a
   * separate step controlled by attachToParent.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. bind needs that root, because it casts it to RelativeLayout and searches beneath it.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view checks happen in bind, so a layout missing an id fails only after the tree has been
    // inflated and, if requested, already added to parent.
    return bind(root);
  }

  /**
   * Looks up each id in a fixed order, keeping each view in a local, and builds the binding only
   * after the last lookup succeeds. findViewById's generic result is cast to the local's type on
   * assignment, so a view with the right id but the wrong class fails with ClassCastException
   * instead of the missing-view error below.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // break missingId leaves this labeled block and skips the return at its end, landing on the
    // error path after the block. When every view is found, the block ends in that return, so the
    // error path runs only after a break. Example: if btn_delete is absent, the lookups for Gline
    // through btn_contrast succeed, id is left holding R.id.btn_delete, and the exception names
    // btn_delete. Any ids missing further down are not reported on that call.
    missingId: {
      // The order of lookups only decides which missing id is reported first; it does not change
      // which views end up bound.
      id = R.id.Gline;
      GridLinesLayout Gline = rootView.findViewById(id);
      if (Gline == null) {
        break missingId;
      }

      id = R.id.Settings;
      LinearLayout Settings = rootView.findViewById(id);
      if (Settings == null) {
        break missingId;
      }

      id = R.id.auto_record_stop_switch;
      SwitchCompat autoRecordStopSwitch = rootView.findViewById(id);
      if (autoRecordStopSwitch == null) {
        break missingId;
      }

      id = R.id.background_switch;
      ToggleSwitch backgroundSwitch = rootView.findViewById(id);
      if (backgroundSwitch == null) {
        break missingId;
      }

      id = R.id.btn_contrast;
      LinearLayout btnContrast = rootView.findViewById(id);
      if (btnContrast == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_detect;
      LinearLayout btnDetect = rootView.findViewById(id);
      if (btnDetect == null) {
        break missingId;
      }

      id = R.id.btn_editInGal;
      LinearLayout btnEditInGal = rootView.findViewById(id);
      if (btnEditInGal == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      LinearLayout btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_transparency;
      LinearLayout btnTransparency = rootView.findViewById(id);
      if (btnTransparency == null) {
        break missingId;
      }

      id = R.id.card_color;
      CardView cardColor = rootView.findViewById(id);
      if (cardColor == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.fab_gallery;
      FloatingActionButton fabGallery = rootView.findViewById(id);
      if (fabGallery == null) {
        break missingId;
      }

      id = R.id.font_image;
      ImageView fontImage = rootView.findViewById(id);
      if (fontImage == null) {
        break missingId;
      }

      id = R.id.fontbuttons;
      RelativeLayout fontbuttons = rootView.findViewById(id);
      if (fontbuttons == null) {
        break missingId;
      }

      id = R.id.fontstyle_tv;
      TextView fontstyleTv = rootView.findViewById(id);
      if (fontstyleTv == null) {
        break missingId;
      }

      id = R.id.fontsze_minus;
      ImageView fontszeMinus = rootView.findViewById(id);
      if (fontszeMinus == null) {
        break missingId;
      }

      id = R.id.fontsze_plus;
      ImageView fontszePlus = rootView.findViewById(id);
      if (fontszePlus == null) {
        break missingId;
      }

      id = R.id.grid;
      ToggleSwitch grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.grid_heading;
      TextView gridHeading = rootView.findViewById(id);
      if (gridHeading == null) {
        break missingId;
      }

      id = R.id.h_background;
      TextView hBackground = rootView.findViewById(id);
      if (hBackground == null) {
        break missingId;
      }

      id = R.id.h_countdown;
      TextView hCountdown = rootView.findViewById(id);
      if (hCountdown == null) {
        break missingId;
      }

      id = R.id.h_fontsize;
      TextView hFontsize = rootView.findViewById(id);
      if (hFontsize == null) {
        break missingId;
      }

      id = R.id.h_fontstyle;
      TextView hFontstyle = rootView.findViewById(id);
      if (hFontstyle == null) {
        break missingId;
      }

      id = R.id.h_mirror;
      TextView hMirror = rootView.findViewById(id);
      if (hMirror == null) {
        break missingId;
      }

      id = R.id.h_textcolor;
      TextView hTextcolor = rootView.findViewById(id);
      if (hTextcolor == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = rootView.findViewById(id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_close_sk_contrast;
      ImageView imgCloseSkContrast = rootView.findViewById(id);
      if (imgCloseSkContrast == null) {
        break missingId;
      }

      id = R.id.img_close_sk_trans;
      ImageView imgCloseSkTrans = rootView.findViewById(id);
      if (imgCloseSkTrans == null) {
        break missingId;
      }

      id = R.id.img_contents;
      ImageView imgContents = rootView.findViewById(id);
      if (imgContents == null) {
        break missingId;
      }

      id = R.id.img_flash;
      ImageView imgFlash = rootView.findViewById(id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_script;
      ImageView imgScript = rootView.findViewById(id);
      if (imgScript == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgSpeedMinus;
      ImageView imgSpeedMinus = rootView.findViewById(id);
      if (imgSpeedMinus == null) {
        break missingId;
      }

      id = R.id.imgSpeedPluse;
      ImageView imgSpeedPluse = rootView.findViewById(id);
      if (imgSpeedPluse == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.imgswitch;
      ImageView imgswitch = rootView.findViewById(id);
      if (imgswitch == null) {
        break missingId;
      }

      id = R.id.lBottom_edit;
      LinearLayout lBottomEdit = rootView.findViewById(id);
      if (lBottomEdit == null) {
        break missingId;
      }

      id = R.id.lBrowse_image;
      LinearLayout lBrowseImage = rootView.findViewById(id);
      if (lBrowseImage == null) {
        break missingId;
      }

      id = R.id.lCamera_view;
      LinearLayout lCameraView = rootView.findViewById(id);
      if (lCameraView == null) {
        break missingId;
      }

      id = R.id.lChoose_gallery;
      LinearLayout lChooseGallery = rootView.findViewById(id);
      if (lChooseGallery == null) {
        break missingId;
      }

      id = R.id.lHeader;
      LinearLayout lHeader = rootView.findViewById(id);
      if (lHeader == null) {
        break missingId;
      }

      id = R.id.lHeadersub1;
      LinearLayout lHeadersub1 = rootView.findViewById(id);
      if (lHeadersub1 == null) {
        break missingId;
      }

      id = R.id.lHeadersub2;
      LinearLayout lHeadersub2 = rootView.findViewById(id);
      if (lHeadersub2 == null) {
        break missingId;
      }

      id = R.id.lLayout_choose_image;
      LinearLayout lLayoutChooseImage = rootView.findViewById(id);
      if (lLayoutChooseImage == null) {
        break missingId;
      }

      id = R.id.lRecent_image;
      LinearLayout lRecentImage = rootView.findViewById(id);
      if (lRecentImage == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.manageScript;
      RelativeLayout manageScript = rootView.findViewById(id);
      if (manageScript == null) {
        break missingId;
      }

      id = R.id.mirror_switch;
      ToggleSwitch mirrorSwitch = rootView.findViewById(id);
      if (mirrorSwitch == null) {
        break missingId;
      }

      id = R.id.pre_timer;
      ToggleSwitch preTimer = rootView.findViewById(id);
      if (preTimer == null) {
        break missingId;
      }

      id = R.id.rBottom_view;
      RelativeLayout rBottomView = rootView.findViewById(id);
      if (rBottomView == null) {
        break missingId;
      }

      id = R.id.rSeekbar_contrast;
      RelativeLayout rSeekbarContrast = rootView.findViewById(id);
      if (rSeekbarContrast == null) {
        break missingId;
      }

      id = R.id.rSeekbar_trans;
      RelativeLayout rSeekbarTrans = rootView.findViewById(id);
      if (rSeekbarTrans == null) {
        break missingId;
      }

      id = R.id.relsetting;
      RelativeLayout relsetting = rootView.findViewById(id);
      if (relsetting == null) {
        break missingId;
      }

      id = R.id.rl_font;
      RelativeLayout rlFont = rootView.findViewById(id);
      if (rlFont == null) {
        break missingId;
      }

      id = R.id.rl_textcolor;
      RelativeLayout rlTextcolor = rootView.findViewById(id);
      if (rlTextcolor == null) {
        break missingId;
      }

      // R.id.root is searched for like any other id, at or beneath rootView, and its view is later
      // passed on as rootLayout.
      id = R.id.root;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.seekBar_textsize;
      SeekBar seekBarTextsize = rootView.findViewById(id);
      if (seekBarTextsize == null) {
        break missingId;
      }

      id = R.id.seekBar_transparancy;
      SeekBar seekBarTransparancy = rootView.findViewById(id);
      if (seekBarTransparancy == null) {
        break missingId;
      }

      id = R.id.seek_speed_up;
      SeekBar seekSpeedUp = rootView.findViewById(id);
      if (seekSpeedUp == null) {
        break missingId;
      }

      id = R.id.show_play;
      ImageView showPlay = rootView.findViewById(id);
      if (showPlay == null) {
        break missingId;
      }

      id = R.id.sk_image_contrast;
      SeekBar skImageContrast = rootView.findViewById(id);
      if (skImageContrast == null) {
        break missingId;
      }

      id = R.id.sk_image_trans;
      SeekBar skImageTrans = rootView.findViewById(id);
      if (skImageTrans == null) {
        break missingId;
      }

      id = R.id.slide_show_scroll;
      ScrollView slideShowScroll = rootView.findViewById(id);
      if (slideShowScroll == null) {
        break missingId;
      }

      id = R.id.stickerView;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.text_scrolling;
      ScrollingTextView textScrolling = rootView.findViewById(id);
      if (textScrolling == null) {
        break missingId;
      }

      id = R.id.textViewSpeed;
      TextView textViewSpeed = rootView.findViewById(id);
      if (textViewSpeed == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtpre_timer;
      TextView txtpreTimer = rootView.findViewById(id);
      if (txtpreTimer == null) {
        break missingId;
      }

      id = R.id.v_fontsize;
      TextView vFontsize = rootView.findViewById(id);
      if (vFontsize == null) {
        break missingId;
      }

      id = R.id.v_transparancy;
      TextView vTransparancy = rootView.findViewById(id);
      if (vTransparancy == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every local above is non-null, which the
      // constructor call below relies on.
      id = R.id.vertical_outer_id;
      LinearLayout verticalOuterId = rootView.findViewById(id);
      if (verticalOuterId == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. Any other root type
      // throws ClassCastException here, even after all lookups have passed. The arguments must
      // line up one to one, in order, with the constructor's parameters.
      return new ActivityCameraBinding((RelativeLayout) rootView, Gline, Settings,
          autoRecordStopSwitch, backgroundSwitch, btnContrast, btnDelete, btnDetect, btnEditInGal,
          btnReset, btnTransparency, cardColor, chronometer, fabGallery, fontImage, fontbuttons,
          fontstyleTv, fontszeMinus, fontszePlus, grid, gridHeading, hBackground, hCountdown,
          hFontsize, hFontstyle, hMirror, hTextcolor, imgBack, imgCamera, imgCloseSkContrast,
          imgCloseSkTrans, imgContents, imgFlash, imgMenu, imgScript, imgSetting, imgSpeedMinus, imgSpeedPluse,
          imgVideo, imgswitch, lBottomEdit, lBrowseImage, lCameraView, lChooseGallery, lHeader,
          lHeadersub1, lHeadersub2, lLayoutChooseImage, lRecentImage, main, manageScript,
          mirrorSwitch, preTimer, rBottomView, rSeekbarContrast, rSeekbarTrans, relsetting, rlFont,
          rlTextcolor, rootLayout, scroll, seekBarTextsize, seekBarTransparancy, seekSpeedUp,
          showPlay, skImageContrast, skImageTrans, slideShowScroll, stickerView, textScrolling,
          textViewSpeed, txtTime, txtpreTimer, vFontsize, vTransparancy, verticalOuterId);
    }
    // Turns the numeric id left by the failing lookup into its full resource name, of the form
    // package:id/entry, so the message names the view, for example one ending in id/btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull promise: a caller gets either a binding with every field set
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
