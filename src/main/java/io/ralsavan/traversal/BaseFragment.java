package io.ralsavan.traversal;

/**
 * Declares no members; all behaviour comes from the implemented interfaces.
 */
public abstract class BaseFragment
        implements i.a.b.a.b, i.a.b.b.c.a.a_2, i.a.c.a {
}
