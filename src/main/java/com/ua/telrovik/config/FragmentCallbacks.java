package com.ua.telrovik.config;

/**
 * The fragment that a fragment graph is built for: BaseFragment, BaseListFragment and
 * BaseDialogFragment. FragmentModule hands it on under each of those types.
 */
public interface FragmentCallbacks {
}
