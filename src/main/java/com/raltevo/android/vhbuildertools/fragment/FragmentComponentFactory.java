package com.raltevo.android.vhbuildertools.fragment;

import androidx.fragment.app.Fragment;

import com.raltevo.android.vhbuildertools.di.ModuleMarker;
import com.raltevo.android.vhbuildertools.di.ProviderChecks;
import com.raltevo.android.vhbuildertools.presenter.FragmentPresenter;

public abstract class FragmentComponentFactory implements ModuleMarker {

    /**
     * The factory's result passes through ProviderChecks.checkNotNull before the cast, so callers
     * receive it only after that check.
     */
    public static FragmentPresenter createComponent(final FragmentPresenterFactory FragmentPresenterFactory, final Fragment fragment){
        return (FragmentPresenter) ProviderChecks.checkNotNull(FragmentPresenterFactory.createPresenter(fragment));
    }
}
