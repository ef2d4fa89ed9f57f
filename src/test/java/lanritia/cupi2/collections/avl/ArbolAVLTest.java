package lanritia.cupi2.collections.avl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Pruebas de las reglas del árbol AVL.
 */
public class ArbolAVLTest
{
    /**
     * Verifica que en cada nodo las alturas de los subárboles difieren a lo sumo en uno, y recorre el árbol en inorden.
     * @param nodo La raíz del subárbol, o null
     * @param inorden Los elementos en inorden, que se completan
     * @return la altura del subárbol
     */
    private int verificar( NodoAVL<Integer> nodo, List<Integer> inorden )
    {
        if( nodo == null )
        {
            return 0;
        }
        int izquierda = verificar( nodo.darHijoIzquierdo( ), inorden );
        inorden.add( nodo.darRaiz( ) );
        int derecha = verificar( nodo.darHijoDerecho( ), inorden );
        assertTrue( "Desbalanceado en " + nodo.darRaiz( ), Math.abs( izquierda - derecha ) <= 1 );
        return 1 + Math.max( izquierda, derecha );
    }

    /**
     * Verifica el balance y que el árbol tiene exactamente los elementos esperados, en orden ascendente.
     * @param arbol El árbol
     * @param esperados Los elementos esperados, en orden ascendente
     */
    private void verificar( ArbolAVL<Integer> arbol, List<Integer> esperados )
    {
        List<Integer> inorden = new ArrayList<Integer>( );
        verificar( arbol.darRaiz( ), inorden );
        assertEquals( esperados, inorden );
    }

    /**
     * Tras insertar en orden ascendente y eliminar en otro orden, el árbol sigue balanceado y ordenado y busca
     * exactamente los elementos que quedan; un elemento repetido o ausente se rechaza.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testInsertarEliminar( ) throws Exception
    {
        ArbolAVL<Integer> arbol = new ArbolAVL<Integer>( );
        List<Integer> presentes = new ArrayList<Integer>( );
        for( int i = 0; i < 100; i++ )
        {
            arbol.insertar( i );
            presentes.add( i );
        }
        verificar( arbol, presentes );

        for( int i = 0; i < 33; i++ )
        {
            Integer eliminado = i * 37 % 100;
            arbol.eliminar( eliminado );
            presentes.remove( eliminado );
            verificar( arbol, presentes );
        }
        for( int i = 0; i < 100; i++ )
        {
            if( presentes.contains( i ) )
            {
                assertEquals( Integer.valueOf( i ), arbol.buscar( i ) );
            }
            else
            {
                assertNull( arbol.buscar( i ) );
            }
        }

        try
        {
            arbol.insertar( presentes.get( 0 ) );
            fail( "Debió rechazar un elemento repetido" );
        }
        catch( ExisteException e )
        {
            verificar( arbol, presentes );
        }
        try
        {
            arbol.eliminar( 0 );
            fail( "Debió rechazar un elemento ausente" );
        }
        catch( NoExisteException e )
        {
            verificar( arbol, presentes );
        }
    }
}
