/* Stand-in for Luban's rename callback (see Luban). */
package top.zibin.luban;

public interface OnRenameListener {
    /** The compressed file's name, given the source path. */
    String rename(String filePath);
}
