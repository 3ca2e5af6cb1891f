/*
 * Converts between the public graphics types and the internal ones. Each conversion to the
 * internal form stores the public object as its original. The reverse conversion just returns that
 * stored original, so a round trip gives back the same instance.
 */
package com.lorvotor.controls;

import com.lorvotor.graphics.BrushPalette;

public class DVAPIConverters
{
    public static BrushPalette convertBrushCollection(BrushCollection template)
    {
        // Throws ClassCastException if the stored original is not a BrushPalette.
        return (BrushPalette)template.getOriginalCollection();
    }

    public static BrushCollection convertBrushCollection(BrushPalette palette)
    {
        BrushCollection ret = new BrushCollection();
        ret.setOriginalCollection(palette);

        // Brushes are converted one by one in palette order, so index i in the collection matches
        // index i in the palette.
        for (int i = 0; i < palette.getBrushes().size(); i++)
        {
            com.lorvotor.graphics.Brush externalBrush = (com.lorvotor.graphics.Brush)palette.getBrushes().get(i);
            Brush internalBrush = APIConverters.convertBrush(externalBrush);
            ret.add(internalBrush);
        }
        return ret;
    }

    public static CustomRenderTemplate convertDataTemplate(DataTemplate template)
    {
        // Null maps to null in both directions.
        return (template == null ? null : (CustomRenderTemplate)template.getOriginalTemplate());
    }

    public static DataTemplate convertDataTemplate(final CustomRenderTemplate template)
    {
        DataTemplate ret;
        if (template == null)
        {
            ret = null;
        }
        else
        {
            ret = new DataTemplate();
            ret.setOriginalTemplate(template);
            // Each of the four handlers forwards to the template's package-level method, which
            // wraps the info before calling the user's override.
            ret.setMeasure(new DataTemplateMeasureHandler()
            {
                public void invoke(DataTemplateMeasureInfo info)
                {
                    template.internalMeasure(info);
                }
            });
            ret.setRender(new DataTemplateRenderHandler()
            {
                public void invoke(DataTemplateRenderInfo info)
                {
                    template.internalRender(info);
                }
            });
            ret.setPassStarting(new DataTemplatePassHandler()
            {
                public void invoke(DataTemplatePassInfo info)
                {
                    template.internalStartPass(info);
                }
            });
            ret.setPassCompleted(new DataTemplatePassHandler()
            {
                public void invoke(DataTemplatePassInfo info)
                {
                    template.internalEndPass(info);
                }
            });
        }

        return ret;
    }
}
