package filter;

/**
 * Callers must not assume the whole range was filtered.
 */
public interface BranchFilter
{
	/**
	 * Filters {@code length} bytes of {@code data}, starting at
	 * {@code offset}, in place.
	 * 
	 * @param offset
	 * @param length
	 * @param data
	 * @return The amount of bytes processed.
	 */
	public int filter(int offset, int length, byte[] data);
}
