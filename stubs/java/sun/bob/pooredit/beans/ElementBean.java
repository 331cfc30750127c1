// Stand-in for the PoorEdit rich-text editor (served by no registry): the bean of one block, with
// its type number.
package sun.bob.pooredit.beans;

public abstract class ElementBean {

    public int type;

    /** Sets type to the block's type number. */
    public abstract ElementBean setType();
}
