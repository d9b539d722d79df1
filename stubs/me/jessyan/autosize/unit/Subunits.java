// Stand-in for AndroidAutoSize's Subunits (me.jessyan.autosize.unit): the extra unit that is scaled
// with the design width besides dp and sp.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
