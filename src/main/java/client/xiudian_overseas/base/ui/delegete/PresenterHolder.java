package client.xiudian_overseas.base.ui.delegete;

/**
 * Gives the page's presenter. Declared in Java so that Kotlin pages can read it both as
 * getPresenter() and as the property presenter.
 */
public interface PresenterHolder<P> {
    P getPresenter();
}
