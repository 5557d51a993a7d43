package framework.base.app.api.core.common.mvp;

/**
 * The presenter type that a BaseFragment names.
 */
public class BasePresenter {
}
