// Stand-in for Fragmentation 1.x ISupportFragment (written from the callers): marks the fragments it manages.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
