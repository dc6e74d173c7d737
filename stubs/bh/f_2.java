// Stand-in for the image-loading library's request options: a placeholder resource and a
// centre-crop flag, read by al.c_2.
package bh;

public class f_2 {

    private int placeholderResId;
    private boolean centerCrop;

    /** Image resource shown while the real image loads, and kept if loading fails. */
    public f_2 a(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    /** Fill the view, cropping the image around its centre. */
    public f_2 f() {
        this.centerCrop = true;
        return this;
    }

    /** For the loader: the placeholder resource, or 0 for none. */
    public int placeholderResId() {
        return placeholderResId;
    }

    /** For the loader: whether the image should fill the view, cropped centred. */
    public boolean centerCrop() {
        return centerCrop;
    }
}
