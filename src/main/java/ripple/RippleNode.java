/*
 * Abstract modifier node that draws ripples for press interactions from an interaction source.
 * onAttach launches an InteractionCollector coroutine for this node. Interactions held in
 * pendingCommands are replayed in order by onRemeasured, after it has computed the pixel size and
 * radius they need. processCommand hands presses to drawRipple, and hands releases and cancels to
 * drawRippleFromEvent. draw paints the wrapped content, then the optional state layer, then the
 * subclass's own ripple content.
 */
package ripple;

import ui.SharedDelegate;

public abstract class RippleNode extends modifier.ModifierNode implements node.LocalConsumer, node.DrawNode, node.LayoutAwareNode {
    public final material.AlphaProvider animationSpec;
    public long rippleSize;
    public final boolean bounded;
    public final interactions.Source interactionSource;
    public boolean measured;
    public final SharedDelegate owner;
    /**
     * Interactions waiting for the first measurement; onRemeasured drains and empties it.
     */
    public final collection.ItemList pendingCommands;
    public StateLayer ripple;
    public final float radiusDp;
    public float radius;

    public RippleNode(interactions.Source interactionSource, boolean bounded, float radiusDp, SharedDelegate owner, material.AlphaProvider animationSpec) {
        this.interactionSource = interactionSource;
        this.bounded = bounded;
        this.radiusDp = radiusDp;
        this.owner = owner;
        this.animationSpec = animationSpec;
        this.rippleSize = 0L;
        this.pendingCommands = new collection.ItemList();
    }

    @Override // modifier.ModifierNode
    public final void onAttach() {
        coroutines.Builders.launch(getCoroutineScope(), null, null, new InteractionCollector(this, null), 3);
    }

    @Override // node.LayoutAwareNode
    public final void onRemeasured(long size) {
        this.measured = true;
        unit.DensityInfo density = node.Nodes.requireLayoutNode(this).density;
        this.rippleSize = ranges.RangeHelpers.toSize(size);
        float radiusDp = this.radiusDp;
        // A NaN radiusDp means no fixed radius: it is derived from density, the bounded flag and
        // the measured size. Otherwise the dp value is converted to pixels.
        this.radius = Float.isNaN(radiusDp) ? RippleRadii.endRadius(density, this.bounded, this.rippleSize) : density.dpToPx(radiusDp);
        collection.ItemList pendingCommands = this.pendingCommands;
        Object[] content = pendingCommands.content;
        int count = pendingCommands.size;
        for (int i = 0; i < count; i++) {
            Object element$iv = content[i];
            processCommand((interactions.UserInteraction) element$iv);
        }
        // Null out the replayed slots so the list keeps no references, then reset size so the
        // backing array is reused.
        collections.ArrayHelpers.fill(pendingCommands.content, null, 0, pendingCommands.size);
        pendingCommands.size = 0;
    }

    public abstract void drawContent(node.NodeDrawScope scope);

    public abstract void drawRipple(interactions.Press press, long size, float radius);

    public abstract void drawRippleFromEvent(interactions.Press press);

    @Override // node.DrawNode
    public final void draw(node.NodeDrawScope c) {
        c.drawContent();
        StateLayer layer = this.ripple;
        // ripple stays null until something assigns it; draw then skips the state layer.
        if (layer != null) {
            layer.drawStateLayer(c, this.radius, this.owner.color());
        }
        drawContent(c);
    }

    @Override // modifier.ModifierNode
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    /**
     * Release and Cancel both end the ripple started by the Press they carry; any other
     * interaction type is ignored.
     */
    public final void processCommand(interactions.UserInteraction interaction) {
        if (interaction instanceof interactions.Press) {
            drawRipple((interactions.Press) interaction, this.rippleSize, this.radius);
        } else if (interaction instanceof interactions.Release) {
            drawRippleFromEvent(((interactions.Release) interaction).press);
        } else if (interaction instanceof interactions.Cancel) {
            drawRippleFromEvent(((interactions.Cancel) interaction).press);
        }
    }
}
