package io.ralsavan.traversal;

/**
 * Adds nothing itself; subclasses must implement inject from AppInjector.
 */
public abstract class BaseViewModel implements i.a.b.b.c.b.c, i.a.c.a, AppInjector {}
