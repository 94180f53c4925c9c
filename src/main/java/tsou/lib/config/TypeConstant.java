/*
 * Two shared string constants, "blog" and "needs".
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String BLOG = "blog";
	public static final String NEEDS = "needs";
}
