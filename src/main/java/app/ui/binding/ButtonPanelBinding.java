/*
 * Holds final references to the views of one layout whose root is a RelativeLayout, so callers
 * reach each button, text field and container through a field instead of repeated lookups. All
 * state is set once in the constructor and never changes afterwards. Nothing is looked up here, so
 * whoever builds the object must already have found every view and pass them in the constructor's
 * parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implementing ViewBinding obliges the class to supply getRoot, which lets generic code treat this
 * holder like any other layout binding.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBarLayout;

  @NonNull
  public final Button buttonCancelled;

  @NonNull
  public final Button buttonCreateroom1;

  @NonNull
  public final Button buttonCreateroom2;

  @NonNull
  public final Button buttonCreateroom3;

  @NonNull
  public final Button buttonCreateroom4;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final LinearLayout channeladmessagelayout;

  @NonNull
  public final TextView channeladstext;

  @NonNull
  public final TextView creatorusername;

  @NonNull
  public final LinearLayout entryPopup;

  @NonNull
  public final Button filterEdit;

  @NonNull
  public final Button filterPrivate;

  @NonNull
  public final Button filterPublic;

  @NonNull
  public final Button filterSeven;

  @NonNull
  public final Button filterThirty;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleEdit;

  @NonNull
  public final LinearLayout titlelayout;

  /**
   * Arguments are positional and thirteen of them are Buttons, so swapping two Button arguments
   * still compiles but wires the wrong view to a field. Callers must follow the signature exactly.
   */
  public ButtonPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBarLayout, @NonNull RelativeLayout buttonBar,
      @NonNull Button buttonBack, @NonNull Button buttonCancelled,
      @NonNull Button buttonCreateroom1, @NonNull Button buttonCreateroom2,
      @NonNull Button buttonCreateroom3, @NonNull Button buttonCreateroom4,
      @NonNull TextView buttonEditLabel, @NonNull ImageButton buttonEdit2,
      @NonNull LinearLayout channeladmessagelayout, @NonNull TextView channeladstext,
      @NonNull TextView creatorusername, @NonNull LinearLayout entryPopup,
      @NonNull Button filterEdit, @NonNull Button filterPrivate, @NonNull Button filterPublic,
      @NonNull Button filterSeven, @NonNull Button filterThirty, @NonNull EditText inputText,
      @NonNull Button nextButton, @NonNull EditText popupEdittext, @NonNull Toolbar profileToolbar,
      @NonNull Button submitButton, @NonNull TextView titleEdit,
      @NonNull LinearLayout titlelayout, @NonNull LinearLayout toolbar) {
    // getRoot returns this exact reference, so the first argument has to be the outermost layout.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonCancelled = buttonCancelled;
    this.buttonCreateroom1 = buttonCreateroom1;
    this.buttonCreateroom2 = buttonCreateroom2;
    this.buttonCreateroom3 = buttonCreateroom3;
    this.buttonCreateroom4 = buttonCreateroom4;
    // The buttonEdit field is filled from the ImageButton argument buttonEdit2, not from the
    // TextView buttonEditLabel that sits just before it in the parameter list.
    this.buttonEdit = buttonEdit2;
    this.channeladmessagelayout = channeladmessagelayout;
    this.channeladstext = channeladstext;
    this.creatorusername = creatorusername;
    this.entryPopup = entryPopup;
    this.filterEdit = filterEdit;
    this.filterPrivate = filterPrivate;
    this.filterPublic = filterPublic;
    this.filterSeven = filterSeven;
    this.filterThirty = filterThirty;
    this.inputText = inputText;
    this.nextButton = nextButton;
    this.submitButton = submitButton;
    this.titleEdit = titleEdit;
    this.titlelayout = titlelayout;
  }

  /**
   * Returns the same RelativeLayout that was passed first to the constructor, so repeated calls
   * yield one object and never inflate anything.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
