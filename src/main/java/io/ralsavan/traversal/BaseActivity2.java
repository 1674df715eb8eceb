package io.ralsavan.traversal;

/**
 * Declares no members; all behaviour comes from the implemented interfaces.
 */
public abstract class BaseActivity2
        implements i.a.b.a.a, i.a.b.b.b.a.a_2, i.a.b.b.c.e_2.a, i.a.c.a, ActivityInjector {

}
