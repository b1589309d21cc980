package resources;

import com.telmero.bwallet.R;

/**
 * The attribute sets some widgets read by index; the declare-styleables in values/attrs.xml list
 * their attributes in that index order.
 */
public final class Styleable {
    public static final int[] EmptyView = R.styleable.EmptyView;
    public static final int[] ListItem = R.styleable.ListItem;
}
