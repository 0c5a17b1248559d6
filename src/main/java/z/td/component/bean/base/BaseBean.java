package z.td.component.bean.base;

import java.io.Serializable;

/**
 * Base of the data beans that the protocols fill from JSON answers. Beans are Serializable so that
 * they can travel in intents and bundles.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
