// Stand-in for top.zibin.luban (Luban 1.1.x): only the members this app calls.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
