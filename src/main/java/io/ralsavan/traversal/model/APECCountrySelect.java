/*
 * Mutable pair of a name and a selection flag.
 */
package io.ralsavan.traversal.model;

public final class APECCountrySelect {
    private String name;
    private boolean isSelect;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Has the same effect as setSelect, since both write isSelect.
     */
    public final void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
