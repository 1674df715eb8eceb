package io.ralsavan.traversal;

import io.ralsavan.traversal.ui.base.FragmentInjector;

/**
 * Adds nothing itself; subclasses must implement FragmentInjector's contract.
 */
public abstract class BaseDialogFragment implements i.a.b.a.c, i.a.b.b.b.a.b, i.a.c.a, FragmentInjector {}
