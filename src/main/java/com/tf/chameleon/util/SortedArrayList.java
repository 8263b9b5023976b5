package com.tf.chameleon.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

/**
 * Keeps its elements in comparator order. Positional set, add and addAll throw
 * UnsupportedOperationException, since they would break that order.
 */
public class SortedArrayList extends ArrayList
{
	private static final long serialVersionUID = 1L;
	
	private final Comparator comparator;
	
	public SortedArrayList() {
		this(new NaturalOrderComparator());
	}
	
	public SortedArrayList(Comparator comparator) {
		this(comparator, 10);
	}
	
	public SortedArrayList(Comparator comparator, int initialCapacity) {
		super(initialCapacity);
		this.comparator = comparator;
	}
    
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public boolean add(Object element) {
        // When equal elements exist, binarySearch returns any one of them. The new element is
        // inserted at that index, so equal elements do not keep insertion order.
        int insertionPoint = binarySearch(element);
        if (insertionPoint < 0)
            insertionPoint = -(insertionPoint + 1);
        super.add(insertionPoint, element);
        return true;
    }

    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Appends and then re-sorts the whole list. The sort is stable, so equal elements keep their
     * relative order from this step.
     */
    public boolean addAll(Collection c) {
        boolean modified = super.addAll(c);
        Collections.sort(this, comparator);
        return modified;
    }

    public boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }
	
	public Object first() {
		return isEmpty() ? null : get(0);
	}
	
	public Object last() {
		return isEmpty() ? null : get(size()-1);
	}
	
	/**
	 * Index of the first element greater than key. For [1,2,2,3] and key 2 it gives 3; for key 5
	 * it gives 4.
	 */
	public int upperBound(Object key) {
		int position = binarySearch(key);
		if (position >= 0) { // found an equivalent key
			while (++position < size() && compare(get(position), key) <= 0)
				;
		} else { // no equivalent key found, return place where it'd be inserted
			position = -(position + 1);
		}
		return position;
	}
	
	/**
	 * Index of the first element not less than key. For [1,2,2,3] and key 2 it gives 1.
	 */
	public int lowerBound(Object key) {
		int position = binarySearch(key);
		if (position >= 0) { // found an equivalent key
			while (--position >= 0 && compare(get(position), key) >= 0)
				;
			position++;
		} else { // no equivalent key found, return place where it'd be inserted
			position = -(position + 1);
		}
		return position;
	}
	
	/**
	 * Index of the last element strictly less than key, or -1 if there is none. For [1,2,2,3] and
	 * key 2 it gives 0.
	 */
	public int lastIndexBelow(Object key) {
		int position = binarySearch(key);
		if (position >= 0) { // found an equivalent key
			while (--position >= 0 && compare(get(position), key) >= 0)
				;
		} else { // no equivalent key found, return place immediately below where it'd be inserted
			// Insertion point minus one; for example, a result of -3 (insertion point 2) gives 1.
			position = -(position + 2);
		}
		return position;
	}
	
	/**
	 * Index of the last element not greater than key, or -1 if there is none. For [1,2,2,3] and
	 * key 2 it gives 2.
	 */
	public int lastIndexAtOrBelow(Object key) {
		int position = binarySearch(key);
		if (position >= 0) { // found an equivalent key
			while (++position < size() && compare(get(position), key) <= 0)
				;
			position--;
		} else { // no equivalent key found, return place immediately below where it'd be inserted
			position = -(position + 2);
		}
		return position;
	}
	
	private int binarySearch(Object key) {
		int low = 0;
		int high = size() - 1;
		
		while (low <= high) {
			int mid = (low + high) >> 1;
			int cmp = compare(get(mid), key);
			
			if (cmp < 0) {
				low = mid + 1;
			} else if (cmp > 0) {
				high = mid - 1;
			} else {
				return mid; // key found
			}
		}
		return -(low + 1);  // key not found.
	}
	
	private int compare(Object o1, Object o2) {
		// With a null comparator the elements must implement Comparable.
		return comparator == null ? ((Comparable)o1).compareTo(o2)
				                  : comparator.compare(o1, o2);
	}
}
