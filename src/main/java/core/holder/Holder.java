/*
 * Holds a NodeContent in a public field on a ModifierNode subclass.
 */
package core.holder;

import modifiers.ModifierNode;

import node.NodeBehavior;

import platform.NodeContent;

public final class Holder extends ModifierNode implements NodeBehavior {
    public NodeContent content;
}
