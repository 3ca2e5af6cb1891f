/*
 * Keeps cell models in four layers keyed by cell path, and recycles removed models through a pool.
 * ensureModelReady puts a path into the requested layer: it reuses a pooled model after reset or
 * creates one, or it moves an existing model between layers. removeModel pushes the models it
 * takes out back into the pool. Lookups scan the layers in index order and use the first layer
 * that holds the path.
 */
package com.lorvotor.controls;

class CellLayerManager
{
	/**
	 * These ids index _layers, so each must stay within 0..3 to match the four-element array.
	 */
	public int contentLayerId = 0;
	public int fixedLayerId = 1;
	public int decoratorLayerId = 2;
	public int headerLayerId = 3;
	private Stack__1<CellModel> _modelPool = new Stack__1<CellModel>(new TypeInfo(CellModel.class));
	
	private CellLayer[] _layers = new CellLayer[] { new CellLayer(), new CellLayer(), new CellLayer(), new CellLayer()};

	public CellLayer[] getLayers()
	{
		return _layers;
	}
	
	public CellLayerManager()
	{
		
	}

	public CellLayer getContentLayer()
	{
		return _layers[contentLayerId];
	}

	public CellLayer getFixedLayer()
	{
		return _layers[fixedLayerId];
	}

	public CellLayer getDecoratorLayer()
	{
		return _layers[decoratorLayerId];
	}


	public CellLayer getHeaderLayer()
	{
		return _layers[headerLayerId];
	}

	public CellModel getModel(IGCellPath path)
	{
		int i;
		CellModel model;
		// Returns the model from the lowest-numbered layer holding the path, or null if no layer
		// has it.
		for (i = 0; i < _layers.length; i++)
		{
			if (_layers[i].containsKey(path))
			{
				model = _layers[i].getItem(path);
				return model;
			}
		}
		return null;
	}

	public void removeModel(IGCellPath path)
	{
		int i;
		CellModel model;
		// Every layer is checked, so a path held in more than one layer is removed from each, and
		// each model is pooled.
		for (i = 0; i < _layers.length; i++)
		{
			if (_layers[i].containsKey(path))
			{
				model = _layers[i].getItem(path);
				_layers[i].remove(path);
				_modelPool.push(model);
			}
		}
	}

	public int getLayerId(IGCellPath path)
	{
		int i;

		for (i = 0; i < _layers.length; i++)
		{
			if (_layers[i].containsKey(path))
			{
				return i;
			}
		}

		// -1 means the path is in no layer; containsPath and moveToLayer depend on this.
		return -1;
	}

	public boolean containsPath(IGCellPath path)
	{
		return getLayerId(path) != -1;
	}

	public IEnumerable__1<IGCellPath> getKeys()
	{
		List__1<IGCellPath> list = new List__1<IGCellPath>(new TypeInfo(IGCellPath.class));
		int i;

		for (i = 0; i < _layers.length; i++)
		{
			// Keys are gathered into a new list in layer order: content, fixed, decorator and then
			// header.
			list.addRange(_layers[i].getKeys());
		}

		return list;
	}

	public IEnumerable__1<CellModel> getModels()
	{
		List__1<CellModel> list = new List__1<CellModel>(new TypeInfo(CellModel.class));
		int i;

		for (i = 0; i < _layers.length; i++)
		{
			list.addRange(_layers[i].getValues());
		}

		return list;
	}


	public boolean ensureModelReady(IGCellPath path, int desiredLayer, ModelTypes modelType)
	{
		int currentLayer;

		if (!containsPath(path))
		{
			CellModel model;
			// Uses a new model only when the pool is empty; pooled models are reset before they
			// are reused.
			if (_modelPool.getCount() == 0)
			{
				model = new CellModel();
			}
			else
			{
				model = _modelPool.pop();
				model.reset();
			}
			getLayers()[desiredLayer].add(path, model);
			model.setPath(path);
			model.setModelType(modelType);

			// true means a model was newly placed; false means an existing model was kept and
			// possibly moved.
			return true;
		}

		currentLayer = getLayerId(path);

		if (desiredLayer != currentLayer)
		{
			moveToLayer(path, desiredLayer);
		}
		getModel(path).setModelType(modelType);

		return false;
	}

	public void positionModel(CellModel model, double x, double y, double width, double height)
	{
		// The int casts drop the fraction toward zero, so 10.7 becomes 10 and -2.5 becomes -2.
		model.setX((int)x);
		model.setY((int)y);
		model.setWidth((int)width);
		model.setHeight((int)height);
	}

	public void positionModel(IGCellPath path, double x, double y, double width, double height)
	{
		// getModel returns null for an unknown path, so the path must be made ready first.
		CellModel model = getModel(path);
		model.setX((int)x);
		model.setY((int)y);
		model.setWidth((int)width);
		model.setHeight((int)height);
	}

	public void moveToLayer(IGCellPath path, int desiredLayer)
	{
		int currentLayerId = getLayerId(path);				

		// only move models that exist and are not already in the desired layer
		if (currentLayerId != desiredLayer && currentLayerId != -1)
		{
			CellModel model = getLayers()[currentLayerId].getItem(path);
			getLayers()[currentLayerId].remove(path);
			getLayers()[desiredLayer].add(path, model);
		}
	}

}
