/*
 * Orders Group objects by name, ranking each character by its position in a custom alphabet
 * string.
 */
package app.util2;

import ai.myfamily.android.core.model.Group;

import java.util.Comparator;

public final class GroupNameComparator implements Comparator
{
	public final String alphabet;

	public GroupNameComparator(String alphabet)
	{
		this.alphabet = alphabet;
	}

	public int compare(Object o1, Object o2)
	{
		Group g1 = (Group) o1;
		Group g2 = (Group) o2;
		String alphaA = g1.getName() == null ? "" : g1.getName();
		String alphaB = g2.getName() == null ? "" : g2.getName();

		for (int i = 0; i < Math.min(alphaA.length(), alphaB.length()); i++)
		{
			// indexOf returns -1 for characters missing from the alphabet, so they sort first.
			// With alphabet "abc", "ca" against "cb" gives 0 - 1 = -1.
			int a_i_index = this.alphabet.indexOf(alphaA.charAt(i));
			int b_i_index = this.alphabet.indexOf(alphaB.charAt(i));

			if (a_i_index != b_i_index)
			{
				return a_i_index - b_i_index;
			}
		}

		// Equal prefixes fall back to length, so "ab" against "abc" gives -1. Null names count as
		// empty.
		return alphaA.length() - alphaB.length();
	}
}
