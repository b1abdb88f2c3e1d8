package com.brivivia.framework.base;

/**
 * The bound of every screen's presenter.
 */
public class BasePresenter {
}
