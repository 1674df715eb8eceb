/*
 * Gathers into one abstract Hilt fragment component the fragment injector and the fragment
 * view-model factory provider.
 */
package io.ralsavan.traversal;

import io.ralsavan.traversal.ui.base.FragmentInjector;

public abstract class FragmentC implements dagger.hilt.android.components.FragmentComponent, app.hilt.viewmodel.ViewModelFactories.FragmentFactoryProvider, dagger.hilt.internal.GeneratedComponent, FragmentInjector {}
