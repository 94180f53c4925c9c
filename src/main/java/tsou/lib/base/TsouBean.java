/*
 * Empty base type that bounds the beans Async.task parses and BaseView attaches.
 */
package tsou.lib.base;

public class TsouBean {
}
