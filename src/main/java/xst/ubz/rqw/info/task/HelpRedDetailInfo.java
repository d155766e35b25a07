/*
 * Declares a class with no fields or methods beyond those it inherits from Object.
 */
package xst.ubz.rqw.info.task;

public class HelpRedDetailInfo {
}
