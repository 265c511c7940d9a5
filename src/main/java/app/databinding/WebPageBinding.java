/*
 * Binds a web page screen to a ViewInfoWebViewModel: three LiveData values drive the loading bar's
 * visibility, the title text and the URL loaded into the WebView, and two image views forward
 * clicks to the model. Each source has its own bit in mDirtyFlags (0x1 visibility, 0x2 title, 0x4
 * URL, 0x8 model replaced, 0x10 full invalidation), and executeBindings touches only the views
 * whose masks the cleared bits hit, so a title change does not reload the page.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.menu.UrlMatchWebViewClient;
import app.viewmodel.ViewInfoWebViewModel;
import com.mcbbank.mcb2faapps.R;

public class WebPageBinding extends WebViewBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // view21 takes slot 6 of the 7-slot bindings array; slots 0 to 5 are the tagged views passed
    // to the constructor.
    VIEW_IDS.put(R.id.view21, 6);
  }

  public NextClickHandler viewModelOnCancelClickAndroi;
  public BackClickHandler viewModelOnConfirmClickAndroi;
  // pending binding bits, -1 until the first invalidation
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  /**
   * Attached to logoImage; forwards clicks to the model's onConfirmClick.
   */
  public static class BackClickHandler implements View.OnClickListener {

    public ViewInfoWebViewModel viewModel;

    @Override
    public void onClick(android.view.View view) {
      viewModel.onConfirmClick(view);
    }
  }

  /**
   * Attached to closeImage; forwards clicks to onCancelClick.
   */
  public static class NextClickHandler implements View.OnClickListener {

    public ViewInfoWebViewModel viewModel;

    @Override
    public void onClick(android.view.View view) {
      viewModel.onCancelClick(view);
    }
  }

  public WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable local fields: 0 loading visibility, 1 title, 2 web content.
    super(bindingComponent, root, 3, (ImageView) bindings[1], (TextView) bindings[2], (WebView) bindings[3],
        (ImageView) bindings[5], (ProgressBar) bindings[4], (View) bindings[6]);

    this.logoImage.setTag(null);
    this.titleText.setTag(null);
    this.webView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.closeImage.setTag(null);
    this.loadingBar.setTag(null);
    setRootTag(root);
    // Sets 0x10 and schedules the first pass, which binds every view.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }

    ViewInfoWebViewModel viewModel = this.viewModel;
    int loadingBarVisLiveDataViewGone = 0;
    NextClickHandler viewModelOnCancelClickAndroi = null;
    BackClickHandler viewModelOnConfirmClickAndroi = null;
    String titleTextLiveDataToString = null;
    String webContentLiveDataToString = null;

    if ((0b11111L & dirtyFlags) != 0L) {
      // Mask 0b11001 means visibility, model or full pass; the title and URL masks follow the same
      // pattern with their own low bit.
      if ((dirtyFlags & 0b11001L) != 0L) {
        LiveData loadingBarVisLiveData = viewModel != null ? viewModel.getLoadingVisibility() : null;
        updateLiveDataRegistration(0, loadingBarVisLiveData);
        // safeUnbox turns a missing value into 0, which is View.VISIBLE, so the loading bar shows
        // until the model supplies a value.
        loadingBarVisLiveDataViewGone = ViewDataBinding.safeUnbox(
            loadingBarVisLiveData != null ? (Integer) loadingBarVisLiveData.getValue() : null);
      }
      // Handlers are created once and reused; with a null model they stay null and the images lose
      // their listeners.
      if ((dirtyFlags & 0b11000L) != 0L && viewModel != null) {
        viewModelOnCancelClickAndroi = this.viewModelOnCancelClickAndroi;
        if (viewModelOnCancelClickAndroi == null) {
          viewModelOnCancelClickAndroi = new NextClickHandler();
          this.viewModelOnCancelClickAndroi = viewModelOnCancelClickAndroi;
        }
        viewModelOnCancelClickAndroi.viewModel = viewModel;

        viewModelOnConfirmClickAndroi = this.viewModelOnConfirmClickAndroi;
        if (viewModelOnConfirmClickAndroi == null) {
          viewModelOnConfirmClickAndroi = new BackClickHandler();
          this.viewModelOnConfirmClickAndroi = viewModelOnConfirmClickAndroi;
        }
        viewModelOnConfirmClickAndroi.viewModel = viewModel;
      }
      if ((dirtyFlags & 0b11010L) != 0L) {
        LiveData titleTextLiveData = viewModel != null ? viewModel.getTitleText() : null;
        updateLiveDataRegistration(1, titleTextLiveData);

        if (titleTextLiveData != null) {
          titleTextLiveDataToString = (String) titleTextLiveData.getValue();
        }
      }
      if ((dirtyFlags & 0b11100L) != 0L) {
        LiveData webContentLiveData = viewModel != null ? viewModel.getWebContent() : null;
        updateLiveDataRegistration(2, webContentLiveData);

        if (webContentLiveData != null) {
          webContentLiveDataToString = (String) webContentLiveData.getValue();
        }
      }
    }
    if ((dirtyFlags & 0b11000L) != 0L) {
      this.logoImage.setOnClickListener(viewModelOnConfirmClickAndroi);
      this.closeImage.setOnClickListener(viewModelOnCancelClickAndroi);
    }
    if ((dirtyFlags & 0b11010L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextLiveDataToString);
    }
    if ((dirtyFlags & 0b11100L) != 0L) {
      WebView webView = this.webView;
      // Example: a URL change sets 0x4, so the next pass installs a new UrlMatchWebViewClient
      // built with that URL and calls loadUrl; a model change or full pass does the same even when
      // the URL is equal.
      webView.setWebViewClient(new UrlMatchWebViewClient(webContentLiveDataToString));
      webView.loadUrl(webContentLiveDataToString);
    }
    if ((dirtyFlags & 0b11001L) != 0L) {
      this.loadingBar.setVisibility(loadingBarVisLiveDataViewGone);
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is part of every mask in executeBindings, so this single bit rebuilds everything,
      // including a fresh page load.
      this.mDirtyFlags = 0b10000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes each registered LiveData to the bit for its view; unknown local ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeVisibilityLiveData(fieldId);
      case 1 :
        return onChangeTitleLiveData(fieldId);
      case 2 :
        return onChangeUrlLiveData(fieldId);
    }
    return false;
  }

  public final boolean onChangeVisibilityLiveData(int fieldId) {
    // fieldId 0 is what the LiveData observer reports; the same check guards the title and URL
    // handlers.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeTitleLiveData(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeUrlLiveData(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ViewInfoWebViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x8 re-registers all three LiveData values and rebinds every view, reloading the page.
      mDirtyFlags |= 0x8L;
    }
    // notify that the view model property changed
    notifyPropertyChanged(1);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1, the id passed to notifyPropertyChanged, sets the model; a value of the wrong
        // type fails the cast.
        if (variableId == 1) {
            setViewModel((ViewInfoWebViewModel) variable);
            return true;
        }
        return false;
    }
}
