package io.ralsavan.traversal.ui.base.component;

/**
 * Created by the dynamic-layout presenter as it starts; it holds nothing the code reads.
 */
public class PresenterComponent {
}
