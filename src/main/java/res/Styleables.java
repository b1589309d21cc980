package res;

import com.telmero.bwallet.R;

/**
 * The attribute sets some widgets read by index; the declare-styleables in values/attrs.xml list
 * their attributes in that index order.
 */
public final class Styleables {
    public static final int[] TitleBar = R.styleable.TitleBar;
    public static final int[] SearchEdit = R.styleable.SearchEdit;
    public static final int[] SpringScrollView = R.styleable.SpringScrollView;
}
