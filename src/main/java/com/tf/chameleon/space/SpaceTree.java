/*
 * Resolves node ids against a scene by searching depth-first from a root item, and serves as a
 * Mapper from id to node. A lookup that misses is logged together with an indented dump of the
 * node tree.
 */
package com.tf.chameleon.space;

import com.tf.chameleon.Log;
import com.tf.chameleon.Mapper;

import java.util.Iterator;
import java.util.List;

public class SpaceTree implements Mapper {
	private SpaceItem root;
	
	public SpaceTree(SpaceItem root) {
		this.root = root;
	}
	
	/**
	 * Returns null when no node has the id; the log line makes the miss visible.
	 */
	public SpaceNode getNode(Object id) {
		SpaceNode result = findNode(root.getNode(), id);
		if(result == null) {
			Log.info("Cannot find node '"+id+"'. Following is the space tree.\n"+dumpTree());
		}
		return result;
	}
	
    /**
     * Walks the item tree, checking each item before its children, and returns the first match.
     * Every visited item's node must have a non-null id.
     */
    public static SpaceItem findSpaceNode(SpaceItem item, Object nodeId) {
        // search myself
        if(item.getNode().getId().equals(nodeId)) {
            return item;
        }
        
        // search children
        List children = item.getChildren();
        if(children != null) {
            for (Iterator iterator = children.iterator(); iterator.hasNext();) {
                SpaceItem aChild = (SpaceItem) iterator.next();
                SpaceItem result = findSpaceNode(aChild, nodeId);
                if(result != null) {
                    return result;
                }
            }
        }
        
        return null;
    }
	
	/**
	 * Walks the node tree and returns the first match in pre-order. A null node or id gives null,
	 * and a node with a null id is neither matched nor searched below.
	 */
	public static SpaceNode findNode(SpaceNode node, Object id) {
		SpaceNode result = null;
		if(node != null && id != null) {
			Object nodeId = node.getId();
			if(nodeId != null) {
				if(nodeId.equals(id)) {
					result = node;
				}
				else {
					List children = node.getChildren();
					if(children != null) {
						for (Iterator it = children.iterator(); it.hasNext();) {
							SpaceNode child = (SpaceNode) it.next();
							// Stops at the first child subtree that holds the id.
							if((result = findNode(child, id)) != null) {
								break; 
							}
						}
					}
				}
			}
		}
		return result;
	}
	
	private String dumpTree() {
		StringBuilder buf = new StringBuilder();
		appendTree(root.getNode(), buf, 0);
		return buf.toString();
	}
	
	/**
	 * One line a node, each child indented two spaces more than its parent; like findNode, a null
	 * children list means no children.
	 */
	private void appendTree(SpaceNode node, StringBuilder buf, int depth) {
		buf.append("-").append(node.toString()).append("\n");
		List children = node.getChildren();
		if(children == null) {
			return;
		}
		for (Iterator it = children.iterator(); it.hasNext();) {
			SpaceNode child = (SpaceNode) it.next();
			// The root prints as -root, its children get two leading spaces, and their children
			// four.
			for (int i = 0; i < depth + 2; i++) {
				buf.append(" ");
			}
			appendTree(child, buf, depth + 2);
		}
	}

	/* (non-Javadoc)
	 * @see com.tf.chameleon.Mapper#apply(java.lang.Object)
	 */
	public Object apply(Object param) {
		// Maps an id to its node through getNode, so misses are logged here too.
		return getNode(param);
	}
}
