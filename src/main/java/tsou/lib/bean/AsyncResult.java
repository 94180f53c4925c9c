/*
 * Holds Async's outcome: the parsed beans, with list null on FAILED or ERROR, plus the status.
 */
package tsou.lib.bean;

import java.util.List;

public class AsyncResult<T> {
	public enum ResultType { SUCCESS, EMPTY, FAILED, ERROR }

	public List<T> list;
	public ResultType type;
}
