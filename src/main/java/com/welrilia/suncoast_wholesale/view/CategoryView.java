package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.CategoriesAdapter;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;

/**
 * View contract for category browsing and choosing a subcategory.
 */
public interface CategoryView {

    void setAdapter(CategoriesAdapter adapter);

    /**
     * Reports the chosen category id together with the subcategory id and the name.
     */
    void onSelectCategory(Integer categoryId, Integer subCategoryId, String name);

    void getCount(Integer count);

    void onSelectSubCategory(ProductCategoriesReponse.Result result, String name);

    void onSelectSearchString(String category_name);

    void showMessage(String message);
}
