/*
 * Builds one SemanticsConfiguration for a LayoutNode by walking its modifier NodeChain and the
 * delegates of matching DelegatingNodes, letting each SemanticsModifierNode found write into that
 * shared configuration. Kind sets are bitmasks: chainHasKind skips a chain whose head reports no
 * matching bit in its aggregate set, then each node whose own kind set matches goes to
 * walkSemantics. The result is null when that chain check fails. Members ending in $ui_release are
 * Compose UI's Kotlin internal members as seen from Java.
 */
package com.raltevo.android.tools.modern;

import android.annotation.SuppressLint;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import com.raltevo.android.tools.extractor.SemanticsExtractor;

import java.util.ArrayList;
import java.util.List;

public final class ModernSemanticsExtractor extends SemanticsExtractor {

	@Override
	public int getMode() {
		return MODERN_MODE;
	}

	@Override
	public SemanticsConfiguration extractSemantics(LayoutNode layoutNode) {

		// The mask is only ever tested with bitwise AND against node kind sets.
		final int semanticsTypeMask = 8;

		return collectMergedSemantics(semanticsTypeMask, layoutNode);
	}

	public final int getKindSet(Modifier.Node node) {
		return node.getKindSet$ui_release();
	}

	public final int getAggregateKindSet(Modifier.Node node) {
		return node.getAggregateChildKindSet$ui_release();
	}

	/**
	 * E.g. kind set 10 with mask 8 gives 8 and matches, while kind set 5 with mask 8 gives 0 and
	 * does not.
	 */
	public final boolean matchesMask(int kindSet, int mask) {
		return (kindSet & mask) != 0;
	}

	public final boolean hasKind(Modifier.Node node, int mask) {
		return matchesMask(getKindSet(node), mask);
	}

	public final Modifier.Node getHeadNode(NodeChain nodes) {
		return nodes.getHead$ui_release();
	}

	public final Modifier.Node getTailNode(NodeChain nodes) {
		return nodes.getTail$ui_release();
	}

	public final Modifier.Node getDelegateNode(androidx.compose.ui.node.DelegatingNode delegatingNode) {
		return delegatingNode.getDelegate$ui_release();
	}

	public final Modifier.Node getChildNode(Modifier.Node node) {
		return node.getChild$ui_release();
	}

	public final Modifier.Node getParentNode(Modifier.Node node) {
		return node.getParent$ui_release();
	}

	/**
	 * Walks from tail to head through parent links, so matching nodes are applied in reverse chain
	 * order; collectSemantics makes the same walk head to tail.
	 */
	@SuppressLint("UnsafeOptInUsageError")
	public final SemanticsConfiguration collectMergedSemantics(
			int semanticsTypeMask,
			LayoutNode layoutNode
	) {
		final SemanticsConfiguration semanticsConfiguration =
				new SemanticsConfiguration();
		final NodeChain nodes = layoutNode.getNodes$ui_release();
		if (chainHasKind(semanticsTypeMask, nodes)) {
			for (Modifier.Node child = getTailNode(nodes);
				 child != null;
				 child = getParentNode(child)) {
				if (hasKind(child, semanticsTypeMask)) {
					walkSemantics(semanticsTypeMask, child, semanticsConfiguration);
				}
			}

			return semanticsConfiguration;
		}

		return null;
	}

	@SuppressLint("UnsafeOptInUsageError")
	public final SemanticsConfiguration collectSemantics(
			int semanticsTypeMask,
			LayoutNode layoutNode
	) {
		final SemanticsConfiguration semanticsConfiguration =
				new SemanticsConfiguration();
		final NodeChain nodes = layoutNode.getNodes$ui_release();
		if (chainHasKind(semanticsTypeMask, nodes)) {
			for (Modifier.Node child = getHeadNode(nodes);
				 child != null;
				 child = getChildNode(child)) {
				if (hasKind(child, semanticsTypeMask)) {
					walkSemantics(semanticsTypeMask, child, semanticsConfiguration);
				}
			}

			return semanticsConfiguration;
		}

		return null;
	}

	public final void applySemantics(
			SemanticsModifierNode semanticsModifierNode,
			SemanticsConfiguration semanticsConfiguration
	) {
		// The merge flag is only ever set to true here, so once any applied node asks to merge
		// descendants the configuration keeps merging.
		if (semanticsModifierNode.getShouldMergeDescendantSemantics()) {
			semanticsConfiguration.setMergingSemanticsOfDescendants(
					true
			);
		}

		semanticsModifierNode.applySemantics(semanticsConfiguration);
	}

	public final boolean chainHasKind(int semanticsTypeMask, NodeChain nodes) {
		final Modifier.Node head = getHeadNode(nodes);
		if (head == null) {
			return false;
		} else {
			// Testing the head's aggregate child kind set once lets a chain without a matching bit
			// be skipped without visiting any node.
			final int aggregateKindSet = getAggregateKindSet(head);
			return matchesMask(aggregateKindSet, semanticsTypeMask);
		}
	}

	/**
	 * Depth-first walk with an explicit stack. A SemanticsModifierNode is applied and not
	 * descended into, even if it is also a DelegatingNode. A matching DelegatingNode's delegates,
	 * linked through child pointers, are scanned: with exactly one match the walk moves straight
	 * to it, with two or more all matches go on the stack and come off last first, e.g. matches A
	 * then C are pushed as A, C and C is walked before A.
	 */
	public final void walkSemantics(
			int semanticsTypeMask,
			Modifier.Node child,
			SemanticsConfiguration semanticsConfiguration
	) {
		Modifier.Node next = child;
		List<Modifier.Node> stack = null;

		while (true) {
			if (next == null) {
				next = popLast(stack);
				if (next == null) {
					return;
				}
			}

			if (next instanceof SemanticsModifierNode) {
				applySemantics((SemanticsModifierNode) next, semanticsConfiguration);
			} else if (hasKind(next, semanticsTypeMask) &&
					next instanceof DelegatingNode) {
				int found = 0;
				Modifier.Node delegate = getDelegateNode((DelegatingNode) next);

				while (delegate != null) {
					if (hasKind(delegate, semanticsTypeMask)) {
						++found;
						if (found == 1) {
							next = delegate;
						} else {
							if (stack == null) {
								stack = new ArrayList<>();
							}

							// On the second match, the first match still held in next moves onto
							// the stack; next stays null afterwards, so later matches are only
							// pushed.
							if (next != null) {
								stack.add(next);
								next = null;
							}

							stack.add(delegate);
						}
					}

					delegate = getChildNode(delegate);
				}

				if (found == 1) {
					continue;
				}
			}

			// Reached after applying a node or after finding zero or several matches; an empty
			// stack ends the walk at the top of the loop.
			next = popLast(stack);
		}
	}

	/**
	 * Null for a null or empty list is the end signal walkSemantics relies on.
	 */
	public final Modifier.Node popLast(List<Modifier.Node> stack) {
		if (stack != null && !stack.isEmpty()) {
			return stack.remove(stack.size() - 1);
		} else {
			return null;
		}
	}

}
