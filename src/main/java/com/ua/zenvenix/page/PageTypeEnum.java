package com.ua.zenvenix.page;

import java.util.Locale;

/**
 * What a page stands for: a person's own page, a public figure's, or a brand's.
 */
public enum PageTypeEnum {
    PERSONAL, PUBLIC_FIGURE, PUBLIC_ENTITY;

    /**
     * @return the name that the service uses, as "public_figure"
     */
    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
