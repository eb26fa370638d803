/*
 * Binds a layout whose root is a RelativeLayout. bind looks up fifteen required views by id in a
 * fixed order, stops at the first one missing, and throws a NullPointerException naming it. When
 * all are found, it casts the root and passes every view to the constructor, which keeps ten of
 * them plus the root as fields. getRoot returns that root for the caller to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView clearEditText;

  @NonNull
  public final LinearLayout discoverWrapper;

  @NonNull
  public final RecyclerView entdeckenProfiles;

  @NonNull
  public final ImageView gobackFromHints;

  @NonNull
  public final LinearLayout noResultsFound;

  /**
   * progressbar and searchingIndicator are two separate ProgressBars, so showing or hiding one
   * leaves the other as it was.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerSearchResults;

  @NonNull
  public final LinearLayout searchResultsWrapper;

  @NonNull
  public final EditText searchUser;

  @NonNull
  public final ProgressBar searchingIndicator;

  /**
   * The parameters follow bind's lookup order. bar, barWrap, discoverWrapper and endWrapper are
   * all LinearLayouts, so swapping any two compiles and wires each field to the other's view.
   */
  public SearchResultsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bar,
      @NonNull LinearLayout barWrap, @NonNull ImageView clearEditText,
      @NonNull LinearLayout discoverWrapper, @NonNull LinearLayout endWrapper,
      @NonNull RecyclerView entdeckenProfiles, @NonNull ImageView gobackFromHints,
      @NonNull LinearLayout noResultsFound, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerSearchResults, @NonNull ImageView searchIcon,
      @NonNull LinearLayout searchResultsWrapper, @NonNull EditText searchUser,
      @NonNull ProgressBar searchingIndicator, @NonNull TableRow sr) {
    this.rootView = rootView;
    this.clearEditText = clearEditText;
    this.discoverWrapper = discoverWrapper;
    this.entdeckenProfiles = entdeckenProfiles;
    this.gobackFromHints = gobackFromHints;
    this.noResultsFound = noResultsFound;
    this.progressbar = progressbar;
    this.recyclerSearchResults = recyclerSearchResults;
    this.searchResultsWrapper = searchResultsWrapper;
    this.searchUser = searchUser;
    this.searchingIndicator = searchingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs the inflated root of this layout. Because the lookups run in a fixed order, the first
   * absent id decides the message; for example, with both bar and sr missing, the exception names
   * bar.
   */
  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    // A break from any lookup skips the return and falls through to the throw, so the block ends
    // normally only with a fully built binding.
    missingId: {
      id = R.id.bar;
      // findChildViewById searches below rootView, and the assignment casts to the local's type. A
      // view of another class under this id fails with ClassCastException rather than the
      // missing-view message.
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bar_wrap;
      LinearLayout barWrap = ViewBindings.findChildViewById(rootView, id);
      if (barWrap == null) {
        break missingId;
      }

      id = R.id.clearEditText;
      ImageView clearEditText = ViewBindings.findChildViewById(rootView, id);
      if (clearEditText == null) {
        break missingId;
      }

      id = R.id.discoverWrapper;
      LinearLayout discoverWrapper = ViewBindings.findChildViewById(rootView, id);
      if (discoverWrapper == null) {
        break missingId;
      }

      id = R.id.endWrapper;
      LinearLayout endWrapper = ViewBindings.findChildViewById(rootView, id);
      if (endWrapper == null) {
        break missingId;
      }

      id = R.id.entdecken_profiles;
      RecyclerView entdeckenProfiles = ViewBindings.findChildViewById(rootView, id);
      if (entdeckenProfiles == null) {
        break missingId;
      }

      id = R.id.goback_from_hints;
      ImageView gobackFromHints = ViewBindings.findChildViewById(rootView, id);
      if (gobackFromHints == null) {
        break missingId;
      }

      id = R.id.no_results_found;
      LinearLayout noResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFound == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerSearchResults;
      RecyclerView recyclerSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchResults == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchResultsWrapper;
      LinearLayout searchResultsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsWrapper == null) {
        break missingId;
      }

      id = R.id.search_user;
      // Typed as EditText, so any EditText subclass placed under search_user also matches.
      EditText searchUser = ViewBindings.findChildViewById(rootView, id);
      if (searchUser == null) {
        break missingId;
      }

      id = R.id.searchingIndicator;
      ProgressBar searchingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchingIndicator == null) {
        break missingId;
      }

      id = R.id.sr;
      // This TableRow is required like every other id here, so removing it from the layout makes
      // bind throw.
      TableRow sr = ViewBindings.findChildViewById(rootView, id);
      if (sr == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout,
      // and it runs only after all fifteen lookups have succeeded.
      return new SearchResultsBinding((RelativeLayout) rootView, bar, barWrap, clearEditText,
          discoverWrapper, endWrapper, entdeckenProfiles, gobackFromHints, noResultsFound,
          progressbar, recyclerSearchResults, searchIcon, searchResultsWrapper, searchUser,
          searchingIndicator, sr);
    }
    // Reached only through a break, with id holding the failed lookup. A missing search field
    // reports "...:id/search_user".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
