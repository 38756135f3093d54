package c.d.a.i;

/**
 * Stand-in for the outside rating dialog's listener, under the name that this app's code uses. The
 * activity that shows the dialog implements it: a(stars, comment) on Submit, h() on Cancel, e() on
 * Later.
 */
public interface b_2 {
    void a(int stars, String comment);

    void h();

    void e();
}
