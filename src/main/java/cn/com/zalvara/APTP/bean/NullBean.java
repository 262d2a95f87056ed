/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.zalvara.APTP.bean;

public class NullBean {
}
