/*
 * Builds the team widget's children from its traits. Only the first trait decides the child type:
 * either categories that hold members, or members listed directly.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * Team Module Model object
 */
public class EATeamModule extends EAWidget {

    @Override
    public void updateData() {
        // With an empty trait list the trait is null, so the else branch runs and sets an empty
        // member list.
        EATrait trait = getTraits().isEmpty() ? null : getTraits().get(0);

        // trait ID 73 marks a team grouped into categories
        if (trait != null && trait.getTraitID().equalsIgnoreCase("73")) {
            ArrayList<EATeamCategory> teamCategories = new ArrayList<>();

            // Once the first trait matches, every trait becomes a category, even a trait with a
            // different ID.
            for (EATrait categoryTrait : getTraits()) {
                EATeamCategory teamCategory = new EATeamCategory(categoryTrait, getWidgetID());
                teamCategories.add(teamCategory);
            }

            setChildren(teamCategories);

        } else {
            ArrayList<EATeamMember> teamMembers = new ArrayList<>();

            for (EATrait memberTrait : getTraits()) {
                EATeamMember teamMember = new EATeamMember(memberTrait, getWidgetID());
                teamMembers.add(teamMember);
            }

            setChildren(teamMembers);
        }
    }

}
