/*
 * Holds an ordered list of scene items and finds the last one, or the last one a matcher accepts.
 * Two paths are equal when their lists are equal.
 */
package com.tf.chameleon.space;

import com.tf.chameleon.util.SpaceMatcher;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SpacePath {
    private final List nodes;
    
    public SpacePath(List nodes) {
    	// Copied, so later changes to the caller's list leave the path unchanged.
    	this.nodes = new LinkedList(nodes);
    }

    public SpaceItem getLastNode() {
        return findLastMatch(nodes, null);
    }
    
    public SpaceItem findLastNode(final SpaceMatcher matcher) {
    	return findLastMatch(nodes, matcher);
    }

    /**
     * A null matcher picks the final item; otherwise the list is scanned from the end. An empty
     * list, or no match, gives null.
     */
    private static SpaceItem findLastMatch(final List nodes, SpaceMatcher matcher) {
        if(!nodes.isEmpty()) {
        	if(matcher == null) {
        		return (SpaceItem)nodes.get(nodes.size() - 1);
        	}
        	else {
	        	for (int i=nodes.size() - 1; i>=0; i--) {
	        		SpaceItem node = (SpaceItem)nodes.get(i);
	        		if(matcher.test(node)) {
	        			return node;
	        		}
	        	}
        	}
        }
        return null;
    }
    
    public boolean isEmpty() {
		return nodes.isEmpty();
	}
    
	/**
	 * Equality compares node lists in order; hashCode matches it.
	 */
	public boolean equals(Object object) {
		if(object instanceof SpacePath) {
			return nodes.equals(((SpacePath)object).nodes); 
		}
		return false;
	}

	public int hashCode() {
		return nodes.hashCode();
	}

	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("spacepath://");
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			SpaceItem node = (SpaceItem) it.next();
			buf.append("/").append(node.toString());
		}
		return buf.toString();
	}
}
