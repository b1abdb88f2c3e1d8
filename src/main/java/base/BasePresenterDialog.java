/*
 * Base for dialogs that set up their own window and presenter in onCreate. Subclasses answer four
 * abstract methods. onCreate runs when the dialog is first shown, applies the title and fullscreen
 * choices around setContentView, and then creates the presenter.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose content is {@link #getLayoutResId()} and whose presenter comes from
 * {@link #createPresenter()}.
 */
public abstract class BasePresenterDialog<P> extends Dialog {
    protected P presenter;

    public BasePresenterDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutResId();

    public abstract boolean isFullscreen();

    public abstract boolean isTitleBarVisible();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        if (!isTitleBarVisible()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(getLayoutResId());
        if (isFullscreen()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Made last, so presenter is null before onCreate and subclasses cannot use it in their
        // constructor.
        presenter = createPresenter();
    }

    /**
     * @param transparent the window shows no background of its own around the layout
     */
    public void setStyleFlag(boolean transparent) {
        // Only turns transparency on; passing false leaves the current background as it is.
        if (transparent) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
